package com.google.android.material.transformation;

/**
 * Stand-in for Material's ExpandableTransformationBehavior, as the target AnimatorEventHandler's
 * default kind takes (no member of it is used).
 */
public class ExpandableTransformationBehavior {
}
