/*
 * Shows each language from KeyboardSettings as a checkbox; toggling one writes the new selection
 * back to the settings.
 */
package ic

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.settings.KeyboardSettings

/** All the keyboard's languages, each checked when the keyboard's language menu offers it. */
class LanguageAdapter(private val settings: KeyboardSettings) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once when the adapter is built, so getItemCount and binding work on this snapshot.
     */
    private val languages = settings.getAllLanguages()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = CheckBox(parent.context).apply { textSize = 18f }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val language = languages[position]
        val box = holder.itemView as CheckBox
        // The old listener is cleared before isChecked is set, so a bind does not write the
        // previous language of the recycled row.
        box.setOnCheckedChangeListener(null)
        box.text = language.langName
        box.isChecked = settings.getSelectedLanguages().any { it.langName == language.langName }
        box.setOnCheckedChangeListener { _, checked ->
            val selected = settings.getSelectedLanguages().filter { it.langName != language.langName }.toMutableList()
            if (checked) selected.add(language)
            settings.setSelectedLanguages(selected)
        }
    }

    override fun getItemCount() = languages.size
}
