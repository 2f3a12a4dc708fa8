/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.vallaren.cloud.modules.community.detail

class CircleDetailHelper
