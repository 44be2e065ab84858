/*
 * Wraps a Material TextField as a controlled one-line search box: the caller keeps the query text,
 * and this field reports every edit and every gain of focus back to the caller.
 */
package ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A one-line search box: each edit goes to onSearchQueryChange, and onFocusChanged runs when the
 * box takes the focus.
 */
@Composable
fun SearchField(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onFocusChanged: () -> Any?
) {
    // The text shown always comes from searchQuery, so typing changes nothing visible unless
    // onSearchQueryChange feeds the new value back; losing focus does not call onFocusChanged, and
    // its return value is ignored.
    TextField(
        value = searchQuery,
        onValueChange = onSearchQueryChange,
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
            .onFocusChanged { if (it.isFocused) onFocusChanged() },
        placeholder = { Text("Search") },
        trailingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
        singleLine = true
    )
}
