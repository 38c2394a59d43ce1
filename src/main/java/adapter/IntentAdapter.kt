/*
 * Lists three fixed labels, each paired with an intent, as padded TextViews built in code. A tap
 * hands a fresh copy of that label's intent to the callback, which decides how to launch it.
 */
package adapter

import android.content.Intent
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callscreen.R

/** The after-call shortcuts (contacts, call log, messages); a tap hands its intent to [onIntent]. */
class IntentAdapter(private val onIntent: (Intent) -> Unit) :
    RecyclerView.Adapter<IntentAdapter.ActionHolder>() {

    class ActionHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Each entry pairs a label resource with its intent; the list is built once per adapter and
     * its order is the display order.
     */
    private val actions = listOf(
        R.string.open_contacts to Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI),
        R.string.open_call_log to Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI),
        R.string.open_messages to Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ActionHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) })

    override fun onBindViewHolder(holder: ActionHolder, position: Int) {
        val (label, intent) = actions[position]
        holder.text.setText(label)
        // The stored intent is copied for every tap, so a callback that adds flags or extras never
        // alters the template.
        holder.text.setOnClickListener { onIntent(Intent(intent)) }
    }

    override fun getItemCount() = actions.size
}
