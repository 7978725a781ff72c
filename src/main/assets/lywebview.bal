# Report viewer: title, back, the report page and the button that opens its PDF.
btnback|Button||5|5|60|36|Back
lbltitle|Label||70|5|245|36|||textsize=16
wv1|WebView||0|45|-1|375
btnview|Button||0|420|-1|50|View PDF
