// Stand-in for the NeoForge loader: marks side-only code (the stand-in plays both sides in one process). Not the real class.
package net.neoforged.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnlyIn {
	Dist value();
}
