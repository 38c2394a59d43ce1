/*
 * Lists the given languages by name in TextViews built in code, and bolds the one that
 * KeyboardSettings reports as in use. A tap saves that language through settings and redraws the
 * list. Because binding re-reads the setting, the redraw moves the bold to the new choice.
 */
package adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.KeyboardSettings
import com.lantavel.data.LanguageModel

/** The input method's language menu: a tap makes the language the one in use. */
class LanguageAdapter(
    private val settings: KeyboardSettings,
    private val languages: List<LanguageModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context).apply {
            textSize = 18f
            setPadding(32, 24, 32, 24)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val language = languages[position]
        val view = holder.itemView as TextView
        view.text = language.langName
        // The comparison uses langName only, so two entries with the same name would both show
        // bold.
        val inUse = settings.getLanguageInUsage().langName == language.langName
        view.setTypeface(null, if (inUse) Typeface.BOLD else Typeface.NORMAL)
        view.setOnClickListener {
            settings.setLanguageInUsage(language)
            // A full redraw is needed because the previous choice's row must lose its bold as
            // well.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = languages.size
}
