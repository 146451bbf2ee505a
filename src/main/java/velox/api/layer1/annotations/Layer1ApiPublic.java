package velox.api.layer1.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type as part of the public add-on API.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Layer1ApiPublic {
}
