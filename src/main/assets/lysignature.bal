# Signature pad: draw with a finger, save or clear, back closes.
btnback|Button||5|5|60|36|Back
lbltitle|Label||70|5|245|36|Signature||textsize=16
pnlsign|Panel||5|45|310|360|||color=#FFFFFF
btnclear|Button||5|415|150|50|Clear
btnsave|Button||165|415|150|50|Save
