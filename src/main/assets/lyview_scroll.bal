# Tab "Address/Contact Info": the scroll view the contact page is loaded into.
scrollview1|ScrollView||0|0|-1|-1
