/*
 * Pairs one page of comments with its Pagination; both are stored by reference.
 */
package com.welmelio.guudjob.android.models;

import java.util.ArrayList;

/**
 * One page of comments on an idea together with its pagination state.
 */
public class IdeaCommentsPaginated {
    private final ArrayList<IdeaComment> ideaComments;
    private final Pagination pagination;

    public IdeaCommentsPaginated(ArrayList<IdeaComment> ideaComments, Pagination pagination) {
        this.ideaComments = ideaComments;
        this.pagination = pagination;
    }

    /**
     * Returns the stored list itself, so a caller that adds comments changes this page.
     */
    public ArrayList<IdeaComment> getIdeaComments() {
        return ideaComments;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
