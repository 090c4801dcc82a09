// Stands for emoji2's FontRequestMetadataLoader (F0.t_2): the context and font request a
// FontRequestEmojiCompatConfig loads its emoji font with.
package F0

import android.content.Context
import androidx.core.provider.FontRequest

class t_2(@JvmField val context: Context, @JvmField val request: FontRequest)
