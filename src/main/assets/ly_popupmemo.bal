# Certificate popup: the picture and the close buttons.
imgmemo|ImageView||5|5|-1|300
btnclosecancel|Button||5|310|150|44|Close
btnclosecancel1|Button||160|310|150|44|Cancel
