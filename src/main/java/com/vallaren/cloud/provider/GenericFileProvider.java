/*
 * Subclasses the AndroidX FileProvider unchanged, giving it only a distinct class name.
 */
package com.vallaren.cloud.provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
