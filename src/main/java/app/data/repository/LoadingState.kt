/*
 * A Resource subtype that carries no data; observers can tell it apart only by its type.
 */
package app.data.repository

class LoadingState: Resource()
