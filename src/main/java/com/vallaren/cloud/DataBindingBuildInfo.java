/*
 * An empty class that only carries the data binding build annotation.
 */
package com.vallaren.cloud;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingBuildInfo {
}
