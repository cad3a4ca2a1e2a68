/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.calnodex.edgeaction.external.file_provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
