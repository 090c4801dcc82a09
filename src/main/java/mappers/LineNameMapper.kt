package mappers

import com.ralnodor.app.feature.share.ShareLine
import com.ralnodor.app.feature.share.WorkoutShareContent

/**
 * The transform the share card's ingredient list is joined with: each line shows as its name.
 * content and kind are what the card hands in; only the line is read.
 */
internal class LineNameMapper(private val content: WorkoutShareContent, private val kind: Int) : (ShareLine) -> CharSequence {
    override fun invoke(line: ShareLine): CharSequence = line.name
}
