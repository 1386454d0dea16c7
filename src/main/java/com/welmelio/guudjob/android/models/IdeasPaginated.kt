/*
 * Pairs Idea items with Pagination; the list is a mutable ArrayList, so its contents can change
 * even though the property is val.
 */
package com.welmelio.guudjob.android.models

import java.util.ArrayList

data class IdeasPaginated (val ideas: ArrayList<Idea>,
                           val pagination: Pagination)
