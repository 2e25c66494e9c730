/*
 * Extends the AndroidX FileProvider unchanged, adding no members or behavior of its own.
 */
package com.solbenix.imgsel.utils;

import androidx.core.content.FileProvider;

public class ISFileProvider extends FileProvider {
}
