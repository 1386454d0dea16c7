package app.roles.model

/**
 * One relationship choice offered to the user: the role id sent to the backend and the label
 * shown for it.
 */
data class Role2(val id: String, val name: String)
