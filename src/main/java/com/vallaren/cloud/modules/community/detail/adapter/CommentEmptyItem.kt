/*
 * A marker type with no state whose presence in the list makes the adapter show the empty-comments
 * row.
 */
package com.vallaren.cloud.modules.community.detail.adapter

class CommentEmptyItem
