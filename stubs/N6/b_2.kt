// Stands for SLF4J's Logger (minified N6.b_2), the logger Ktor writes to.
package N6

typealias b_2 = org.slf4j.Logger
