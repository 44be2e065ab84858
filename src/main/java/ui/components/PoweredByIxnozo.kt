/*
 * Draws a centered, clickable row of caption text followed by a logo image. Tapping anywhere in
 * the row calls openUrl with the current Android context and a fixed address.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import ixnozo.worknestbarista.R

@Composable
fun PoweredByIxnozo(modifier: Modifier = Modifier) {
  val ctx = LocalContext.current
  // remember keyed on ctx keeps one lambda instance across recompositions and rebuilds it only
  // when the context changes.
  val navigate: () -> Unit = remember(ctx) { { openUrl(ctx, "https://www.acme.example/") } }

  Row(
      modifier = modifier.clickable(onClick = navigate),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Center,
  ) {
    Text(text = "Powered by ", fontSize = 12.sp, color = AppColors.hint)
    // FillHeight scales the logo to the 12 dp height and keeps its aspect ratio, so the width
    // follows from the height.
    Image(
        painter = painterResource(R.mipmap.ixnozo_logo),
        contentDescription = "Acme Logo",
        modifier = Modifier.height(12.dp),
        contentScale = ContentScale.FillHeight,
    )
  }
}
