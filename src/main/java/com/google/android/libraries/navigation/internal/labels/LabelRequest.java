/*
 * Holds in final fields what placing one label needs: the label, its source, its label data, the
 * spec binding, its label group and an index. The package constructor takes an extra byte that it
 * ignores and forwards to the private one.
 */
package com.google.android.libraries.navigation.internal.labels;

import com.google.android.libraries.navigation.internal.aid.da;
import com.google.android.libraries.navigation.internal.tiledata.LabelData;
import com.google.android.libraries.navigation.internal.tiledata.LabelSpec;

final class LabelRequest {
    public final Label label;
    public final da source;
    public final LabelData properties;
    public final LabelSpec.Binding binding;
    public final LabelGroup labelGroup;
    public final int index;

    private LabelRequest(Label label, da source, LabelData properties, LabelSpec.Binding binding, LabelGroup labelGroup, int i) {
        this.label = label;
        this.source = source;
        this.properties = properties;
        this.binding = binding;
        this.labelGroup = labelGroup;
        this.index = i;
    }

    LabelRequest(Label label, da source, LabelData properties, LabelSpec.Binding binding, LabelGroup labelGroup, int i, byte b) {
        this(label, source, properties, binding, labelGroup, i);
    }
}
