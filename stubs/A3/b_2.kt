// Stands for a library interface R8 merged into util.AppHelpers (minified A3.b_2): b lists the
// search folders that exist and can be read.
package A3

import java.io.File

interface b_2 {
    fun b(): List<File>
}
