/*
 * Maps the running app's id, as returned by Guudjob.getAppId(), to a fixed numeric code.
 */
package app.support

import com.welmelio.guudjob.Guudjob

class PackageAppIds {
    companion object AppIdLookup {
        fun getAppCode() : Int {
            // Codes are not contiguous: 8 and 11 are unassigned, and each listed id has its own
            // code.
            return when (Guudjob.getAppId()) {
                "com.guudjob.insudpharma" -> 1
                "com.guudjob.qpeople" -> 2
                "com.guudjob.teaminblue" -> 3
                "com.guudjob.zkonecta" -> 4
                "com.guudjob.constructoresculturaargos" -> 5
                "com.guudjob.ibersapeople" -> 6
                "com.guudjob.aconnect" -> 7
                "com.welmelio.guudjob" -> 9
                "com.guudjob.indra" -> 10
                "com.guudjob.cepsa" -> 12
                "com.guudjob.multioptica" -> 13
                "com.guudjob.fitzgerald" -> 14
                else -> 0 /// If it is not configured, it's value is 0
            }
        }
    }
}
