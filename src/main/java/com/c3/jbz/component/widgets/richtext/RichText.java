/*
 * Rich-text component data tagged TAG_RICH_TEXT. content must be URL-decoded, for example with
 * URLDecoder, before it is shown as HTML.
 */
package com.c3.jbz.component.widgets.richtext;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

/**
 * Rich text: content is URL-encoded HTML.
 */
public class RichText extends ComponentBaseEntity {

    /**
     * Stored still encoded; this class never decodes it.
     */
    private String content;
    private boolean fullscreen;
    private String background;

    public RichText() {
        super(TAG_RICH_TEXT);
    }

    public String getContent() {
        return content;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public String getBackground() {
        return background;
    }
}
