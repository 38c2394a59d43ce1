// Stand-in for the Krate preferences library (not served here): typed SharedPreferences
// properties, each read and written through a delegate built from a key and a default.
@file:JvmName("KrateKt")

package hu.autsoft.krate

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface Krate {
    val sharedPreferences: SharedPreferences
}

/** A Krate over the preferences file [name], or the app's default one. */
abstract class SimpleKrate(context: Context, name: String? = null) : Krate {
    override val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        name ?: context.packageName + "_preferences", Context.MODE_PRIVATE
    )
}

typealias KrateDelegate<T> = PropertyDelegateProvider<Krate, ReadWriteProperty<Krate, T>>

/** A preference that reads null while its key is unset; writing null removes the key. */
class NullablePref<T : Any>(
    private val key: String,
    private val read: SharedPreferences.(String) -> T,
    private val write: SharedPreferences.Editor.(String, T) -> Unit,
) : KrateDelegate<T?> {
    override fun provideDelegate(thisRef: Krate, property: KProperty<*>) =
        object : ReadWriteProperty<Krate, T?> {
            override fun getValue(thisRef: Krate, property: KProperty<*>): T? =
                thisRef.sharedPreferences.let { if (it.contains(key)) it.read(key) else null }

            override fun setValue(thisRef: Krate, property: KProperty<*>, value: T?) {
                thisRef.sharedPreferences.edit().apply {
                    if (value == null) remove(key) else write(key, value)
                }.apply()
            }
        }
}

fun Krate.booleanPref(key: String): KrateDelegate<Boolean?> =
    NullablePref(key, { getBoolean(it, false) }, { k, v -> putBoolean(k, v) })

fun Krate.intPref(key: String): KrateDelegate<Int?> =
    NullablePref(key, { getInt(it, 0) }, { k, v -> putInt(k, v) })

fun Krate.longPref(key: String): KrateDelegate<Long?> =
    NullablePref(key, { getLong(it, 0L) }, { k, v -> putLong(k, v) })

fun Krate.stringPref(key: String): KrateDelegate<String?> =
    NullablePref(key, { getString(it, null)!! }, { k, v -> putString(k, v) })

/** Reads [default] wherever the preference would read null. */
fun <T : Any> KrateDelegate<T?>.withDefault(default: T): KrateDelegate<T> =
    PropertyDelegateProvider { thisRef, property ->
        val inner = this.provideDelegate(thisRef, property)
        object : ReadWriteProperty<Krate, T> {
            override fun getValue(thisRef: Krate, property: KProperty<*>): T =
                inner.getValue(thisRef, property) ?: default

            override fun setValue(thisRef: Krate, property: KProperty<*>, value: T) =
                inner.setValue(thisRef, property, value)
        }
    }
