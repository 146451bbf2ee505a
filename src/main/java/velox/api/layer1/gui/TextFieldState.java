/*
 * Enum whose single constant, ERROR, marks a text field's state.
 */
package velox.api.layer1.gui;

import velox.api.layer1.annotations.PublishWithoutJavadoc;

@PublishWithoutJavadoc
public enum TextFieldState {
    ERROR
}
