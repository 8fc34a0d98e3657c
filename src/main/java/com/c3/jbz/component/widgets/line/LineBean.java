/*
 * Component entity carrying only the TAG_GUIDE_LINE tag given to its base.
 */
package com.c3.jbz.component.widgets.line;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

public class LineBean extends ComponentBaseEntity {
    public LineBean() {
        super(TAG_GUIDE_LINE);
    }
}
