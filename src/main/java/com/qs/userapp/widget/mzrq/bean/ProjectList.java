/*
 * Wraps either a section header title or one Bean_CheckSeet row as an entry for a sectioned list
 * adapter.
 */
package com.qs.userapp.widget.mzrq.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ProjectList extends SectionEntity<Bean_CheckSeet> {
    public ProjectList(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ProjectList(Bean_CheckSeet dmt) {
        super(dmt);
    }
}
