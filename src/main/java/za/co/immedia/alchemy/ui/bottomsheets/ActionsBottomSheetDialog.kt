/*
 * Shows a bottom sheet listing actions, each an icon with a title given either as a string
 * resource or as a plain string. Callers chain Builder.add calls, which append to a private Params
 * list, and then call build or show. newInstance attaches that Params object directly to a new
 * fragment instead of passing it through arguments. onViewCreated hands the list to ActionAdapter,
 * which binds each entry to one text row; tapping a row dismisses the sheet and then runs that
 * entry's listener.
 */
package za.co.immedia.alchemy.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import za.co.immedia.alchemy.databinding.BottomSheetActionsBinding
import za.co.immedia.alchemy.databinding.ListItemActionBinding
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil

/**
 * A list of tappable actions, built with Builder; newInstance is the only way to set params, and
 * a sheet that the system recreates without them dismisses itself.
 */
class ActionsBottomSheetDialog() : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetActionsBinding

    /**
     * Only newInstance sets this, and it is never written to a bundle, so it is null whenever the
     * fragment was not created through the Builder.
     */
    private var params: Params? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance recreated by the system has no params and is dismissed.
        if (params == null) {
            // Setting an empty Params here means params!! in onViewCreated does not throw, and the
            // dismissed sheet simply has no rows.
            params = Params()
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter receives the same list object that the Builder filled, not a copy.
        binding.recyclerView.adapter =
            ActionAdapter(
                this,
                params!!.actions
            )

    }


    private class Params {
        /**
         * Holds Action and ActionString entries in the order they were added; the list is typed
         * Any so that both kinds can share it.
         */
        val actions = mutableListOf<Any>()
    }

    private class ActionAdapter constructor(
        private val bottomSheetDialog: ActionsBottomSheetDialog,
        private val actions: List<Any>
    ) : RecyclerView.Adapter<ActionAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ListItemActionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val context = holder.itemView.context
            val action = actions[position]
            // The two checks are independent, so an entry of any other type leaves its row
            // unbound.
            if (action is Action) {
                val icon = ContextCompat.getDrawable(context, action.icon)
                holder.actionTextView.isEnabled = action.enabled
                holder.actionTextView.setText(action.title)
                // The icon takes on the text colour read at bind time, after isEnabled has been
                // set on the row.
                ColorFilterUtil.setColorFilter(icon, holder.actionTextView.currentTextColor)
                holder.actionTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                holder.actionTextView.setOnClickListener {
                    // The sheet is dismissed before the listener runs, so whatever the listener
                    // opens appears after the sheet has closed.
                    bottomSheetDialog.dismiss()
                    action.onItemClickListener()
                }
            }
            if (action is ActionString) {
                val icon = ContextCompat.getDrawable(context, action.icon)
                holder.actionTextView.isEnabled = action.enabled
                holder.actionTextView.setText(action.title)
                ColorFilterUtil.setColorFilter(icon, holder.actionTextView.currentTextColor)
                holder.actionTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                holder.actionTextView.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    action.onItemClickListener()
                }
            }
        }

        override fun getItemCount(): Int {
            return actions.size
        }

        class ViewHolder internal constructor(binding: ListItemActionBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * The root of the item layout is itself the TextView.
             */
            val actionTextView: TextView = binding.root
        }
    }


    class Builder constructor(private val activity: AppCompatActivity) {
        private val params =
            Params()

        fun add(
            @StringRes title: Int,
            @DrawableRes icon: Int,
            listener: () -> Unit
        ): Builder {
            // Actions added without an enabled flag are enabled.
            return add(title, icon, true, listener)
        }

        fun add(
            @StringRes title: Int,
            @DrawableRes icon: Int,
            enabled: Boolean,
            listener: () -> Unit
        ): Builder {

            // Rows appear in the order of the add calls.
            params.actions.add(Action(title, icon, enabled, listener))

            return this
        }

        fun add(
            title: String, @DrawableRes icon: Int,
            enabled: Boolean,
            listener: () -> Unit
        ): Builder {

            params.actions.add(ActionString(title, icon, enabled, listener))

            return this
        }

        fun build(): ActionsBottomSheetDialog {
            // Each build passes this same Params instance, so sheets built twice from one Builder
            // share a list, and later add calls change sheets that were already built.
            return newInstance(
                params
            )
        }

        fun show() {
            // The sheet is shown with TAG through the activity's support fragment manager.
            build().show(activity.supportFragmentManager, TAG)
        }
    }

    /**
     * title is a string resource id and icon a drawable resource id; the internal constructor
     * leaves Builder.add as the way to create one from other modules.
     */
    class Action internal constructor(
        val title: Int,
        val icon: Int,
        val enabled: Boolean,
        val onItemClickListener: () -> Unit
    )

    /**
     * This is the same as Action, except that the title is literal text rather than a resource id.
     */
    class ActionString internal constructor(
        val title: String,
        val icon: Int,
        val enabled: Boolean,
        val onItemClickListener: () -> Unit
    )

    companion object {
        private const val TAG = "ActionsBottomSheetDialog"

        @JvmStatic
        fun newBuilder(activity: AppCompatActivity): Builder {
            return Builder(activity)
        }

        /**
         * Params is assigned as a field, so it does not survive the fragment being recreated, and
         * onCreate then dismisses the sheet.
         */
        private fun newInstance(params: Params): ActionsBottomSheetDialog {
            val dialog = ActionsBottomSheetDialog()
            dialog.params = params
            return dialog
        }


    }
}
