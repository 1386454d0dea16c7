/*
 * Gives Gson a factory that serves a Date adapter, reading and writing dates as strings through
 * DateFormatter. Register the factory on a GsonBuilder, and every Date field goes through
 * DateAdapter. All other types fall through to Gson's other adapters.
 */
package json

import app.support.DateFormatter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.util.Date

/**
 * Gson adapters for the API's own value formats: dates travel as the backend's ISO 8601 strings.
 */
object ApiJsonAdapters {

    fun create(): TypeAdapterFactory = object : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Only an exact Date raw type matches. Any other type, including Date subclasses, gets
            // null, which makes Gson try its next factory.
            if (type.rawType != Date::class.java) {
                return null
            }
            // nullSafe turns JSON null into a null Date and back, so DateAdapter never sees null.
            @Suppress("UNCHECKED_CAST")
            return DateAdapter.nullSafe() as TypeAdapter<T>
        }
    }

    private object DateAdapter : TypeAdapter<Date>() {
        override fun write(out: JsonWriter, value: Date) {
            out.value(DateFormatter.format(value))
        }

        override fun read(reader: JsonReader): Date = try {
            // A JSON value that is not a string makes nextString throw before parsing starts.
            DateFormatter.parse(reader.nextString())
        } catch (e: ParseException) {
            // Rethrown as a Gson exception so a bad date fails like any other malformed JSON.
            throw JsonSyntaxException(e)
        }
    }
}
