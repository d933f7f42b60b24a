/*
 * Titled list of Results passed unchanged to ExpandableGroup for expandable display.
 */
package za.co.immedia.alchemy.models.reports

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class GlobalLabsTestGroup (title: String, items: List<Results>) : ExpandableGroup<Results>(title, items)
