/*
 * Contract for a whole-number distance from a measurer's origin to a coordinate pair.
 */
package app.support

interface DistanceMeasurer {
    fun distanceTo(location: Pair<Double, Double>) : Int
}
