package velox.api.layer1.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type that is published without its Javadoc.
 */
@Retention(RetentionPolicy.CLASS)
public @interface PublishWithoutJavadoc {
}
