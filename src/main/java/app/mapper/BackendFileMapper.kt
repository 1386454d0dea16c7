/*
 * Turns file entities into BackendFile models, one at a time or as a list, with the list form
 * reusing the single-item conversion.
 */
package app.mapper

import com.welmelio.guudjob.android.models.BackendFile
import com.welmelio.guudjob.android.restV1.entity.FileEntity

class BackendFileMapper {

    companion object Factory {

        /**
         * Id, url and filename are all required, so a null in any of them throws and no partial
         * BackendFile is built.
         */
        fun toBackendFile(entity: FileEntity): BackendFile {
            return BackendFile(
                    entity.id ?: throw Exception("missing file id"),
                    entity.url ?: throw Exception("missing file url"),
                    entity.filename ?: throw Exception("missing filename")
            )
        }

        /**
         * One bad entity aborts the whole list, and an empty input gives an empty list.
         */
        fun toBackendFiles(entities: List<FileEntity>): List<BackendFile> {
            return entities.map {
                toBackendFile(it)
            }
        }

    }

}
