// Stands for androidx.room.migration.Migration (minified U0.a_2).
package U0

typealias a_2 = androidx.room.migration.Migration
