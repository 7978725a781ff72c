# Today's jobs: title, status text, the download and close buttons, progress and the done mark.
lbltitle|Label||0|0|-1|40|Today's Jobs||textsize=20
lbl_version|Label||0|40|-1|20
lbl_status|Label||10|70|300|120|||visible=false
progressbar1|ProgressBar||10|195|300|20|||visible=false
picdone|ImageView||135|220|50|50|||visible=false
lbldone|Label||10|275|300|30|||visible=false
btngetjob|Button||20|320|280|50|Download Today Tasks
btnok|Button||20|380|280|50|Close
