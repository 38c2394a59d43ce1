// Stand-in for Krate's Gson add-on (not served here): a preference that stores any value as the
// JSON that Gson writes for its type, and reads the default while its key is unset.
@file:JvmName("GsonPrefKt")

package hu.autsoft.krate.gson

import com.google.gson.Gson
import hu.autsoft.krate.Krate
import hu.autsoft.krate.KrateDelegate
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.javaType

private val gson = Gson()

@OptIn(ExperimentalStdlibApi::class)
fun <T : Any> Krate.gsonPref(key: String, defaultValue: T, type: KType): KrateDelegate<T> {
    val javaType = type.javaType
    return PropertyDelegateProvider { _, _ ->
        object : ReadWriteProperty<Krate, T> {
            override fun getValue(thisRef: Krate, property: KProperty<*>): T =
                thisRef.sharedPreferences.getString(key, null)?.let { gson.fromJson<T>(it, javaType) }
                    ?: defaultValue

            override fun setValue(thisRef: Krate, property: KProperty<*>, value: T) {
                thisRef.sharedPreferences.edit().putString(key, gson.toJson(value, javaType)).apply()
            }
        }
    }
}
