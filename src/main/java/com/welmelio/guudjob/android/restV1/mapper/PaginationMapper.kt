/*
 * Copies prevPage and nextPage from the entity into a Pagination model unchanged, through a
 * companion function.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.restV1.entity.PaginationEntity

class PaginationMapper {

    companion object {

        fun transform(entity: PaginationEntity): Pagination {
            return Pagination(
                entity.prevPage,
                entity.nextPage
            )
        }
    }
}
