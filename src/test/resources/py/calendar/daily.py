<html>
<head><title>Daily</title>
</head>I Ching Daily Reading<b>The Creative:</b> heaven <a>www.ic.example</a> more
