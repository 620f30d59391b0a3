/*
 * An empty class that exists only to carry the data binding build annotation.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {}
