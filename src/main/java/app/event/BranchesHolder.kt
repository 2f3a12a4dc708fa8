/*
 * Wraps one BranchesListBean in a single read-only property.
 */
package app.event

import com.vallaren.cloud.bean.BranchesListBean

class BranchesHolder(val branchesListBean: BranchesListBean)
