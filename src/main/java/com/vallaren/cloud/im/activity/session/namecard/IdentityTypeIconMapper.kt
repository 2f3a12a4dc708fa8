/*
 * Maps an identity type id string to one of four fixed character strings: one id gives the first
 * value, two ids share a second, three ids share a third, and the literal 0 gives a fourth. Any
 * other id gives an empty string.
 */
package com.vallaren.cloud.im.activity.session.namecard

class IdentityTypeIconMapper {

    private val typeIdA = "0085ac813b6041e5a1e1d933dd6782a5"
    private val typeIdB = "74365ab7559f44bda448f2ec9fc844d2"
    private val typeIdC = "87cb6fba6b3f4d3186c80604872a2880"
    private val typeIdD = "a6f1355a46c345738b734c1f7028b1b1"
    private val typeIdE = "bc35ecaf44164cfabe7a6530288162a8"
    private val typeIdF = "e1945f2ec54a4bfe832b212cfab2dee9"
    private val noTypeId = "-1"
    private val defaultTypeId = "0"


    fun iconForType(typeid: String): String? {
        return when (typeid) {
            typeIdB -> "\ue926"
            typeIdA, typeIdC -> "\ue925"
            typeIdD, typeIdE, typeIdF -> "\ue928"
            defaultTypeId -> "\ue927"
            else -> ""
        }
    }
}
