/*
 * Renders the body of one card in Compose, either as a home item (image banner plus a title row
 * with an arrow button) or as a checklist item (status stripe, header line, numbered description,
 * and optional yes/no, comment, photo and approval sections). ItemCardContent stores a kind tag,
 * an index and untyped data. The two public constructors pair each data type with its kind, so the
 * cast in the public invoke matches what was stored. The index means different things per kind:
 * for home cards it only picks the top padding, while for checklist cards it is the printed number
 * and turns on the approval block. The itemCardContent extension remembers a kind-0 instance and
 * calls invoke inside the caller's column.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.AppFonts
import ui.components.StatusBadge
import lantalio.MediaItemLambda
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.HomeItemData
import app.theme.AppColors

/**
 * Column content for a card: kind 0 renders a home list item, any other kind a checklist item.
 */
class ItemCardContent private constructor(
    private val kind: Int,
    private val index: Int,
    private val data: Any,
) {

    /**
     * Dispatches on kind to one of the private overloads. Kind 0 casts data to HomeItemData and
     * every other kind casts it to ChecklistItemDetailData. The casts succeed because the primary
     * constructor is private and each secondary constructor sets kind together with the matching
     * data type.
     */
    @Composable
    fun invoke(scope: ColumnScope) {
        when (kind) {
            // For example, ItemCardContent(5, homeItem) stores kind 0 and lands here, while
            // ItemCardContent(checkItem, 5) stores kind 1 and takes the else branch.
            0 -> invoke(data as HomeItemData)
            else -> invoke(data as ChecklistItemDetailData)
        }
    }

    /**
     * Stacks the banner image above a title row, both inset 28dp on the left and right.
     */
    @Composable
    private fun invoke(item: HomeItemData) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The top padding depends on index: 600 or more gives 24dp, anything lower gives 16dp.
            // Through itemCardContent the index is the screen width in dp, so 720 gives 24dp and
            // 360 gives 16dp.
            Box(
                modifier = Modifier
                    .padding(
                        start = 28.dp,
                        top = if (index >= 600) 24.dp else 16.dp,
                        end = 28.dp,
                        bottom = 16.dp,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // item.imageUrl is handed to painterResource, so it must be a drawable resource
                // id. The aspect ratio fixes the height at width / 2.1889312; for example, a 300dp
                // width yields about 137dp. Crop scales the image to cover that box and trims the
                // overflow.
                Image(
                    painter = painterResource(item.imageUrl),
                    contentDescription = item.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.1889312f),
                    contentScale = ContentScale.Crop,
                )
            }
            // SpaceBetween pushes the title to the left edge and the arrow button to the right
            // edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 28.dp, top = 0.dp, end = 28.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = item.title,
                    color = AppColors.secondary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.robotoFontFamily,
                )
                // clip is applied before background, so the black fill is drawn with the 8dp
                // rounded corners.
                Box(
                    modifier = Modifier
                        .size(width = 72.dp, height = 36.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Black),
                    contentAlignment = Alignment.Center,
                ) {
                    // The accessibility label embeds the item title, so each card's arrow is
                    // announced distinctly.
                    Icon(
                        painter = painterResource(R.mipmap.home_menu_arrow),
                        contentDescription = "Go to ${item.title}",
                        modifier = Modifier.size(24.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }

    /**
     * Lays out a thin status stripe on the left and the item's details in a column to its right.
     */
    @Composable
    private fun invoke(item: ChecklistItemDetailData) {
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height. This lets
        // the stripe's fillMaxHeight match the details column instead of stretching to the
        // incoming maximum height constraint.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The stripe uses the fixed colour literal only when the status is completed; every
            // other status gets gray.
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(
                        if (item.status == ChecklistItemStatus.completed) {
                            Color(0xFFB3F041)
                        } else {
                            Color.Gray
                        },
                    ),
            )
            // This column has no start padding; each child row adds its own 16dp start inset
            // instead.
            Column(
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The badge receives the enum constant's name as a plain string.
                    StatusBadge(
                        status = item.status.name,
                        checkNotDone = false,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_clock),
                        contentDescription = "Time",
                        modifier = Modifier.size(14.dp),
                        tint = Color.Gray,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The time shown here and the user name below are constant strings, so they
                    // are identical on every item.
                    Text(
                        text = "10:20 AM",
                        color = Color.Gray,
                        fontSize = 12.sp,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = "|", color = Color.LightGray)
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(R.mipmap.user),
                        contentDescription = "User",
                        modifier = Modifier.size(14.dp),
                        tint = Color.Gray,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "Jordan Avery",
                        color = Color.Gray,
                        fontSize = 12.sp,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Zero-pads the index to at least two digits and adds a dot: 3 becomes "03.",
                    // 12 becomes "12.", and 123 becomes "123.". The format uses the default
                    // locale.
                    Text(
                        text = String.format("%02d.", index),
                        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
                        color = AppColors.background,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = item.description,
                        color = AppColors.secondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // The yes/no row appears only when a selection exists. "YES" marks the first
                // button and "NO" marks the second; any other string leaves both unselected.
                if (item.yesNoSelection != null) {
                    Row(
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Passing null for onClick makes the radio buttons display-only, with no
                        // click handling.
                        RadioButton(selected = item.yesNoSelection == "YES", onClick = null)
                        Text(text = "Yes")
                        Spacer(modifier = Modifier.width(16.dp))
                        RadioButton(selected = item.yesNoSelection == "NO", onClick = null)
                        Text(text = "No")
                    }
                }
                // takeIf turns an empty string into null, so the comment block is skipped for both
                // a null and an empty comment.
                item.comment
                    ?.takeIf { comment ->
                        comment.isNotEmpty()
                    }
                    ?.let { c ->
                        Column(
                            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = "Comment",
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Text(
                                text = c,
                                modifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
                                color = Color.Gray,
                                fontSize = 12.sp,
                            )
                        }
                    }
                // The images section, including its heading, is omitted when photoUrls is empty.
                if (item.photoUrls.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "Images",
                            color = Color.Black,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The LazyRow content is the object built from the item and 2, cast to the
                        // LazyListScope content type. remember keyed on item reuses that object
                        // across recompositions and rebuilds it only when the item changes.
                        LazyRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            content = remember(item) { MediaItemLambda(item, 2) } as LazyListScope.() -> Unit,
                        )
                    }
                }
                // The approval block depends only on index equal to 3, not on the item's status.
                // Its title and body text are fixed.
                if (index == 3) {
                    Row(
                        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.checked),
                            contentDescription = "Approved",
                            modifier = Modifier.size(48.dp),
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = "In charge Approval",
                                color = AppColors.secondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Text(
                                text = "Lorem Ipsum is simply dummy\ntext of the printing",
                                color = Color.Gray,
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A home item is stored with kind 0.
     */
    constructor(index: Int, data: HomeItemData) : this(0, index, data)

    /**
     * A checklist item is stored with kind 1. Its argument order is the reverse of the home
     * constructor's.
     */
    constructor(data: ChecklistItemDetailData, index: Int) : this(1, index, data)
}

/** A home card's content (kind 0): [screenWidth] in dp is the index that sizes its top padding. */
@Composable
fun ColumnScope.itemCardContent(data: HomeItemData, screenWidth: Int) {
    // The instance is remembered per data and screenWidth pair, so a new one is created when
    // either value changes. screenWidth is passed in as the index, which sets the top padding
    // described above.
    remember(data, screenWidth) { ItemCardContent(screenWidth, data) }.invoke(this)
}
