/*
 * Subclasses FileProvider without changes, inheriting all its file-sharing behavior.
 */
package com.galrelia.flames;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
