/*
 * Shared Compose pieces for the social screens: an initials avatar, pill and icon buttons, a count
 * badge, an icon circle, text cards and labels, a navigation header and a sliding tab row. Each
 * one reads its colors from LocalWeightliftingColors and its type, radii and spacing from the Wsl
 * tokens. The clickable pieces pass through weightliftingInteractive, and their handlers call
 * tap() on the Haptics object from rememberHostView before the caller's callback runs.
 * navigationHeader is built from two iconActionButton calls. tabRow keeps an Animatable index that
 * trails the selection and moves a highlight behind the labels.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.ui.components.weightliftingInteractive
import theme.LocalWeightliftingColors
import theme.WslRadii
import theme.WslSpacing
import theme.WslType
import theme.withWeight

/**
 * Draws a circle with up to two initials. When enabled it uses a solid accent fill with onAccent
 * text; otherwise it uses a gray to panelAlt gradient with white text.
 */
@Composable
internal fun initialsAvatar(
  name: String,
  size: Dp,
  enabled: Boolean = false,
  modifier: Modifier = Modifier,
) {
  val colors = LocalWeightliftingColors.current
  val gradient =
    if (enabled) {
      // Both stops are the accent color, so the enabled fill is flat but stays a Brush like the
      // other branch.
      Brush.verticalGradient(listOf(colors.accent, colors.accent))
    } else {
      Brush.verticalGradient(listOf(androidx.compose.ui.graphics.Color(0xFF9A9AA0), colors.panelAlt))
    }
  Box(
    modifier =
      modifier
        .size(size)
        .clip(CircleShape)
        .background(gradient),
    contentAlignment = Alignment.Center,
  ) {
    // Initials of the first and last words, ignoring parenthesised parts and punctuation.
    val letters =
      name.replace(Regex("\\(.*?\\)"), "")
        .split(Regex("\\s+"))
        .map { part -> part.filter { character -> character.isLetterOrDigit() } }
        .filter { part -> part.isNotEmpty() }
    // The non-greedy regex removes each parenthesised group on its own. For example, "team (b) red
    // squad" leaves the words team, red and squad, which gives "TS". A single word such as "lifts"
    // gives "L". A name that is empty or only punctuation gives "?".
    val initials =
      if (letters.isEmpty()) {
        "?"
      } else {
        buildString {
          append(letters.first().first())
          if (letters.size > 1) {
            append(letters.last().first())
          }
        }.uppercase()
      }
    // Font size is 38% and line height 45% of the diameter's numeric value, so a 40.dp avatar gets
    // 15.2sp text with an 18sp line height.
    Text(
      text = initials,
      color = if (enabled) colors.onAccent else androidx.compose.ui.graphics.Color.White,
      style =
        WslType.caption.withWeight(FontWeight.Bold).copy(
          fontSize = (size.value * 0.38f).sp,
          lineHeight = (size.value * 0.45f).sp,
        ),
    )
  }
}

/**
 * Fixed red fill used by countBadge, outside the theme palette.
 */
internal val AccentColor = androidx.compose.ui.graphics.Color(0xFFFF3B30)

/**
 * A pill button that is at least 44dp tall. When selected it has an accent fill; otherwise it has
 * a transparent fill with a 1dp outline in the line color.
 */
@Composable
internal fun textButton(
  text: String,
  selected: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  icon: androidx.compose.ui.graphics.vector.ImageVector? = null,
  content: @Composable (() -> Unit)? = null,
  horizontalPadding: androidx.compose.ui.unit.Dp = WslSpacing.two,
) {
  val colors = LocalWeightliftingColors.current
  val hostView = rememberHostView()
  val shape = WslRadii.button
  // Keyed on hostView and onClick, so the wrapped lambda stays the same across recompositions
  // until one of them changes. tap() always runs before onClick.
  val onButtonClick =
    remember(hostView, onClick) {
      {
        hostView.tap()
        onClick()
      }
    }
  Row(
    modifier =
      modifier
        .defaultMinSize(minHeight = 44.dp)
        .clip(shape)
        .background(if (selected) colors.accent else androidx.compose.ui.graphics.Color.Transparent)
        .then(
          if (selected) {
            Modifier
          } else {
            // The outline appears only when unselected. The accent fill alone marks the selected
            // state.
            Modifier.border(1.dp, colors.line, shape)
          },
        )
        .weightliftingInteractive(
          onClick = onButtonClick,
          enabled = enabled,
        )
        .padding(horizontal = horizontalPadding),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // contentColor tints only the icon and the label. Custom content draws as supplied and takes
    // precedence, so icon is ignored whenever content is given.
    val contentColor = if (selected) colors.onAccent else colors.ink
    if (content != null) {
      content()
      Spacer(Modifier.width(6.dp))
    } else if (icon != null) {
      Icon(
        imageVector = icon,
        contentDescription = null,
        tint = contentColor,
        modifier = Modifier.size(17.dp),
      )
      Spacer(Modifier.width(6.dp))
    }
    Text(
      text = text,
      color = contentColor,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = WslType.body.withWeight(FontWeight.Bold),
    )
  }
}

@Composable
internal fun countBadge(
  count: Int,
  modifier: Modifier = Modifier,
) {
  // Nothing is emitted for a zero or negative count, so callers can place the badge
  // unconditionally.
  if (count <= 0) return
  Box(
    modifier =
      modifier
        .defaultMinSize(minWidth = 20.dp, minHeight = 20.dp)
        .clip(CircleShape)
        .background(AccentColor)
        .padding(horizontal = 6.dp),
    contentAlignment = Alignment.Center,
  ) {
    // Counts above 99 show "99+". The 20dp minimum keeps one digit in a circle, and longer text
    // widens it into a pill through the 6dp side padding.
    Text(
      text = if (count > 99) "99+" else count.toString(),
      style = WslType.caption.withWeight(FontWeight.Bold),
      color = androidx.compose.ui.graphics.Color.White,
    )
  }
}

/**
 * enabled picks Add over Delete. The background is the tint at 16% alpha, and the icon is half the
 * box, so the default 44.dp gives a 22.dp icon.
 */
@Composable
internal fun iconCircle(
  color: androidx.compose.ui.graphics.Color,
  enabled: Boolean,
  size: Dp = 44.dp,
  modifier: Modifier = Modifier,
) {
  Box(
    modifier =
      modifier
        .size(size)
        .clip(CircleShape)
        .background(color.copy(alpha = 0.16f)),
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      imageVector = if (enabled) Icons.Filled.Add else Icons.Filled.Delete,
      contentDescription = null,
      tint = color,
      modifier = Modifier.size(size * 0.5f),
    )
  }
}

/**
 * A panel-colored card with a bold title above muted body text, 1dp apart. outlined adds a border
 * that follows the same card radius.
 */
@Composable
internal fun titleAndBody(
  title: String,
  body: String,
  modifier: Modifier = Modifier,
  outlined: Boolean = false,
) {
  val colors = LocalWeightliftingColors.current

  Column(
    modifier =
      modifier
        .fillMaxWidth()
        .clip(WslRadii.card)
        .background(colors.panel)
        .then(
          if (outlined) {
            Modifier.border(1.dp, colors.line, WslRadii.card)
          } else {
            Modifier
          },
        )
        .padding(WslSpacing.four),
    verticalArrangement = Arrangement.spacedBy(WslSpacing.one),
  ) {
    Text(
      text = title,
      style = WslType.body.withWeight(FontWeight.Bold),
      color = colors.ink,
    )
    Text(
      text = body,
      style = WslType.body,
      color = colors.inkMuted,
    )
  }
}

/**
 * A small uppercase chip. A non-null color fills it; null gives a 1dp outline in the line color
 * instead.
 */
@Composable
internal fun uppercaseLabel(
  text: String,
  textColor: androidx.compose.ui.graphics.Color,
  modifier: Modifier = Modifier,
  color: androidx.compose.ui.graphics.Color? = null,
) {
  val colors = LocalWeightliftingColors.current
  Text(
    text = text.uppercase(),
    style = WslType.eyebrow,
    color = textColor,
    modifier =
      modifier
        .clip(CircleShape)
        .then(
          if (color != null) {
            Modifier.background(color)
          } else {
            Modifier.border(1.dp, colors.line, CircleShape)
          },
        )
        .padding(horizontal = 6.dp, vertical = 1.dp),
  )
}

/**
 * Muted body text on a full-width panel card, with the same padding as titleAndBody but no title.
 */
@Composable
internal fun captionText(
  text: String,
  modifier: Modifier = Modifier,
) {
  val colors = LocalWeightliftingColors.current
  Text(
    text = text,
    style = WslType.body,
    color = colors.inkMuted,
    modifier =
      modifier
        .fillMaxWidth()
        .clip(WslRadii.card)
        .background(colors.panel)
        .padding(WslSpacing.four),
  )
}

/**
 * A null onClick disables the 44dp target and dims the icon to inkMuted at 40% alpha.
 */
@Composable
internal fun iconActionButton(
  icon: androidx.compose.ui.graphics.vector.ImageVector,
  contentDescription: String?,
  onClick: (() -> Unit)?,
) {
  val colors = LocalWeightliftingColors.current
  val hostView = rememberHostView()
  val onButtonClick =
    remember(hostView, onClick) {
      {
        hostView.tap()
        onClick?.invoke()
        // onClick?.invoke() has type Unit?, so the trailing Unit gives the lambda the () -> Unit
        // type that weightliftingInteractive expects.
        Unit
      }
    }
  Box(
    modifier =
      Modifier
        .size(44.dp)
        .weightliftingInteractive(
          onClick = onButtonClick,
          enabled = onClick != null,
        ),
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      imageVector = icon,
      contentDescription = contentDescription,
      tint = if (onClick == null) colors.inkMuted.copy(alpha = 0.4f) else colors.iconTint,
      modifier = Modifier.size(28.dp),
    )
  }
}

/**
 * A back arrow and a forward arrow frame a centered title, with an optional one-line subtitle
 * below it. A null onBack or onForward greys out and disables that arrow.
 */
@Composable
internal fun navigationHeader(
  title: String,
  subtitle: String?,
  backLabel: String,
  forwardLabel: String,
  onBack: (() -> Unit)?,
  onForward: (() -> Unit)?,
  modifier: Modifier = Modifier,
) {
  val colors = LocalWeightliftingColors.current
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = 52.dp)
        .clip(WslRadii.card)
        .background(colors.panel)
        .padding(horizontal = WslSpacing.one),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.SpaceBetween,
  ) {
    iconActionButton(
      icon = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = backLabel,
      onClick = onBack,
    )

    // weight(1f) gives the title column all the width left between the two 44dp buttons.
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
        text = title,
        style = WslType.body.withWeight(FontWeight.Bold),
        color = colors.ink,
        maxLines = 1,
      )
      subtitle?.let {
        Text(
          text = it,
          style = WslType.caption,
          color = colors.inkMuted,
          maxLines = 1,
        )
      }
    }

    iconActionButton(
      icon = Icons.AutoMirrored.Filled.ArrowForward,
      contentDescription = forwardLabel,
      onClick = onForward,
    )
  }
}

/**
 * A pill-shaped segmented control. Tapping a tab calls tap() and then onSelect. The caller must
 * feed the new value back through selectedValue before the highlight moves.
 */
@Composable
internal fun <T> tabRow(
  tabs: List<T>,
  selectedValue: T,
  label: (T) -> String,
  onSelect: (T) -> Unit,
  modifier: Modifier = Modifier,
  theme: (Boolean) -> Unit = {},
) {
  val colors = LocalWeightliftingColors.current
  val hostView = rememberHostView()

  // A selectedValue that is not in tabs gives -1, which is clamped to 0, so the first tab looks
  // selected without onSelect being called.
  val selectedIndex = tabs.indexOf(selectedValue).coerceAtLeast(0)

  BoxWithConstraints(
    modifier =
      modifier
        .fillMaxWidth()
        .height(48.dp)
        .clip(CircleShape)
        .background(colors.panel)
        .border(1.dp, colors.line, CircleShape)
        .padding(4.dp),
  ) {
    // Not keyed, so the starting position comes only from the first composition. Later moves come
    // from the LaunchedEffect below.
    val animatedIndex =
      remember {
        Animatable(selectedIndex.toFloat())
      }

    // The effect restarts whenever selectedIndex changes, which cancels any running slide and
    // animates over 260ms from the current position.
    LaunchedEffect(selectedIndex) {
      animatedIndex.animateTo(
        selectedIndex.toFloat(),
        tween(durationMillis = 260),
      )
    }

    // The guard keeps the width calculation from dividing by a zero tab count.
    if (tabs.isNotEmpty()) {
      // maxWidth is measured inside the 4dp padding. With 300dp and three tabs each tab is 100dp,
      // so an animated index of 1.5 puts the highlight at 150dp.
      val tabWidth = maxWidth / tabs.size
      Box(
        modifier =
          Modifier
            .offset(x = tabWidth * animatedIndex.value)
            .width(tabWidth)
            .fillMaxHeight()
            .background(colors.accent.copy(alpha = 0.18f), CircleShape),
      )
    }

    // The Row is declared after the highlight, so the labels draw on top of it. Each weight(1f)
    // cell matches tabWidth, so the highlight lines up with a cell.
    Row(modifier = Modifier.fillMaxSize()) {
      tabs.forEachIndexed { index, tab ->
        val isSelected = index == selectedIndex
        Box(
          modifier =
            Modifier
              .weight(1f)
              .fillMaxHeight()
              .weightliftingInteractive(
                onClick = {
                  hostView.tap()
                  onSelect(tab)
                },
              ),
          contentAlignment = Alignment.Center,
        ) {
          Text(
            text = label(tab),
            style = WslType.body.withWeight(if (isSelected) FontWeight.Bold else FontWeight.Medium),
            color =
              if (isSelected) {
                colors.ink
              } else {
                colors.inkMuted
              },
          )
        }
      }
    }
  }
}

/**
 * Returns one Haptics per host View and rebuilds it only when LocalView yields a different View.
 */
@Composable
internal fun rememberHostView(): Haptics {
  val view = androidx.compose.ui.platform.LocalView.current
  return remember(view) { Haptics(view) }
}
