package app.ui.callbacks

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import app.util.NetworkConnectivityUtils

import com.diystoreiq.app.dao.AsyncDashboardDao_Impl
import com.diystoreiq.app.dao.CommonDao_Impl
import com.diystoreiq.app.network.models.asyncDashboard.Attribute
import com.diystoreiq.app.network.models.asyncDashboard.Category
import com.diystoreiq.app.network.models.checkoutFields.MultipleOptionData

import io.sentry.android.core.SentryLogcatAdapter

// Shared single-argument callback; `kind` selects which mapping or side effect runs.
class MappingFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Each cast throws ClassCastException on a wrong type, and a null value fails any non-null
        // cast. Kinds 2, 4, 5, 7 and 12 return Unit. An unlisted kind returns whether the value is
        // null.
        return when (kind) {
            1 -> (value as MultipleOptionData).name
            2 -> Unit
            3 -> (value as MultipleOptionData).name
            6 -> {
                SentryLogcatAdapter.e("BookMarkReSync",
                    "PostCompose: API completed via onBookmarkClicked - success: ${value as Boolean}")
                Unit
            }
            8 -> (value as Category).id.toString()
            9 -> (value as Category).name
            10 -> value as String
            // An attribute named Size with default M yields "Size: M".
            11 -> (value as Attribute).let { "${it.name}: ${it.defaultSelectedValue}" }
            12 -> Unit
            13 -> (value as SQLiteStatement).step()
            14 -> (value as SQLiteStatement).let { buildSet { while (it.step()) add(it.getLong(0).toInt()) } }
            15 -> AsyncDashboardDao_Impl.runOnConnection(value as SQLiteConnection)
            16 -> CommonDao_Impl.runOnConnection(value as SQLiteConnection)
            17 -> (value as kotlin.sequences.Sequence<*>).iterator()
            18 -> value
            // Writes the shared connectivity flag as a side effect.
            0 -> { NetworkConnectivityUtils.isConnected = value as Boolean; Unit }
            4 -> Unit
            5 -> Unit
            7 -> Unit
            else -> (value == null)
        }
    }
}
