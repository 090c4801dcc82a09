// Stands for emoji2's FontRequestEmojiCompatConfig (F0.u_2), built from its metadata loader.
package F0

import androidx.emoji2.text.FontRequestEmojiCompatConfig

class u_2(loader: t_2) : FontRequestEmojiCompatConfig(loader.context, loader.request)
