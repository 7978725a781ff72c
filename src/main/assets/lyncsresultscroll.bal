# Page 1: the scroll view the photo page is loaded into.
scrollview1|ScrollView||0|0|-1|-1
