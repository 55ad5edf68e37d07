/*
 * Holds a single shared CropConstants instance, created once when the class loads.
 */
package app.constants;

import shared.CropConstants;

public abstract class Constants {
    public static final CropConstants sharedInstance = new CropConstants();
}
