/*
 * Names a pending survey. Its scope string, matched exactly, marks it as evaluation or
 * self-evaluation; any other scope is neither.
 */
package com.welmelio.guudjob.data.network.response

data class PendingPerformanceSurvey(
        val id: String,
        val name: String,
        val scope: String
) {
    fun isEvaluation(): Boolean {
        return scope == "evaluation"
    }

    fun isSelfEvaluation(): Boolean {
        return scope == "self_evaluation"
    }
}
